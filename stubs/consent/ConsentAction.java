// Stand-in for a dependency of a dead library copy: the consent task run by ActionRunnable kind 10.
package consent;

public interface ConsentAction {
    void perform();
}
