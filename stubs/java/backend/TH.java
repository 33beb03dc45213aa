package backend;

/** Stand-in for the office backend, area "TH". */
public class TH {
    public static void register() { }
}
