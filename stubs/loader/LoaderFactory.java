// Stand-in for a dependency of a dead library copy: the loader factory type ContextService implements.
package loader;

public interface LoaderFactory {
    Loader createFactory(LoaderRegistry registry);
}
