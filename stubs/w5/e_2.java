// Stand-in for the consent SDK's form error (not served; named as the code names it): a() is
// the error code, b() its message.
package w5;

public class e_2 {
    private final int code;
    private final String message;

    public e_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int a() {
        return code;
    }

    public String b() {
        return message;
    }
}
