// Stand-in for the Bukkit API's SkullMeta, the meta of a player head. Like a server's own skull
// meta it keeps the head's profile in a field `profile`, set through `setProfile`, which plug-ins
// reach by reflection.
package org.bukkit.inventory.meta;

import com.mojang.authlib.GameProfile;

import java.util.Objects;

public class SkullMeta extends ItemMeta {

    private GameProfile profile;

    private void setProfile(GameProfile profile) {
        this.profile = profile;
    }

    @Override
    public boolean equals(Object object) {
        return super.equals(object) && Objects.equals(profile, ((SkullMeta) object).profile);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), profile);
    }
}
