// Stand-in for Minecraft's ResourceLocation.
package net.minecraft.resources;

public class ResourceLocation {
    private final String location;

    /**
     * No check here; Minecraft splits namespace and path and throws on invalid characters.
     */
    public ResourceLocation(String location) {
        this.location = location;
    }
}
