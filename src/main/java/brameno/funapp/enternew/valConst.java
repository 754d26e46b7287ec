package brameno.funapp.enternew;

/**
 * App-wide switches. isShow turns the ads of the list and the player screen on.
 */
public class valConst {
    public static boolean isShow = true;
}
