// Stand-in for the Play Games player profile (Play Games is not served): only the name.
package games;

public class PlayerProfile {
    private final String name;

    public PlayerProfile(String name) { this.name = name; }

    public String getName() { return name; }
}
