// Stand-in for Minecraft's PlayerList: here only the operators.
package net.minecraft.server.players;

import com.mojang.authlib.GameProfile;

import java.util.HashSet;
import java.util.Set;

public class PlayerList {
    private final Set<GameProfile> operators = new HashSet<>();

    /**
     * Only records the profile; Minecraft also saves ops.json and resends permissions.
     */
    public void m_5749_(GameProfile profile) {
        operators.add(profile);
    }

    public void m_5750_(GameProfile profile) {
        operators.remove(profile);
    }

    public boolean m_11303_(GameProfile profile) {
        return operators.contains(profile);
    }
}
