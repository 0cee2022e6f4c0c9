package belvirex.water.sort.puzzle;

public final class R {
    private R() {
    }
}
