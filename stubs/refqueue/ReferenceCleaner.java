// Stand-in for Glide's ActiveResources reference queue, used only by dead ActionRunnable kind 7.
package refqueue;

import java.lang.ref.ReferenceQueue;

public class ReferenceCleaner {
    public final ReferenceQueue<Object> queue = new ReferenceQueue<>();

    public void cleanup(ResourceReference reference) {
    }
}
