// Stand-in for Minecraft's CompoundTag: strings and tags by key.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new HashMap<>();

    public void m_128359_(String key, String value) {
        values.put(key, value);
    }

    public void m_128365_(String key, Tag value) {
        values.put(key, value);
    }

    public String m_128461_(String key) {
        return values.get(key) instanceof String value ? value : "";
    }

    /**
     * The type is ignored here; Minecraft gives an empty list when the elements are of another
     * type.
     */
    public ListTag m_128437_(String key, int type) {
        return values.get(key) instanceof ListTag list ? list : new ListTag();
    }
}
