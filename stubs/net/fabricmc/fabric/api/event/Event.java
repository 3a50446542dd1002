// Stand-in for Fabric API's event: keeps its listeners in order for the launcher to fire.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class Event<T> {
    private final List<T> mListeners = new ArrayList<>();

    public void register(T listener) {
        mListeners.add(listener);
    }

    public void fire(Consumer<T> call) {
        mListeners.forEach(call);
    }
}
