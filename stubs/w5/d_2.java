// Stand-in for the consent SDK's request parameters (not served; named as the code names them).
package w5;

public class d_2 {
    public static class a_2 {
        /**
         * The flag is ignored here, unlike the real builder, which keeps it.
         */
        public a_2 b(boolean underAgeOfConsent) {
            return this;
        }

        public d_2 a() {
            return new d_2();
        }
    }
}
