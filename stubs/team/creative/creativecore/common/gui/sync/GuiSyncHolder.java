// Stand-in for CreativeCore's sync holder of a layer: what arrives under a name goes to the consumer registered under it.
package team.creative.creativecore.common.gui.sync;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public class GuiSyncHolder {
    private final Map<String, Consumer<Object>> consumers = new HashMap<>();
    /** On the client side: the holder of the server-side layer of the same screen. */
    public GuiSyncHolder remote;

    @SuppressWarnings("unchecked")
    public <T> GuiSyncLocal<T> register(String name, Consumer<T> consumer) {
        consumers.put(name, (Consumer<Object>) consumer);
        return new GuiSyncLocal<>(this, name);
    }

    void receive(String name, Object value) {
        consumers.get(name).accept(value);
    }
}
