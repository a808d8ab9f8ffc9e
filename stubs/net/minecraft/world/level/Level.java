// Stand-in for Minecraft's Level: its clock stays on the first day.
package net.minecraft.world.level;

public class Level {
    public long m_46468_() {
        return 0L;
    }
}
