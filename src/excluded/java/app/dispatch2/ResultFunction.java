/*
 * Converts the argument of invoke with one of twelve static functions, chosen by a selector fixed
 * at construction; no target is stored. Selectors 6, 8 and 10 need a String, 0 a Throwable and 3 a
 * qa4. Any value from 11 upward, or below 0, passes a JSONObject to TimeoutConfigurations.a. The
 * remaining selectors accept any Object.
 */
package app.dispatch2;

import com.inmobi.unification.sdk.model.initialization.TimeoutConfigurations;
import com.ogury.ad.internal.q4_2;

import org.json.JSONObject;

import yads.aj1;
import yads.je1;
import yads.kl4;
import yads.lh1;
import yads.o51;
import yads.pv0;
import yads.q61;
import yads.qa4;
import yads.rl1;
import yads.u01;
import yads.y61;

public final class ResultFunction implements bm.l_2 {

    public final int selector;

    public ResultFunction(final int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.selector) {
            case 0: {
                // A non-Throwable argument throws ClassCastException here, while null passes the
                // cast and reaches q4_2.b.
                return q4_2.b((Throwable) o);
            }
            case 1: {
                return aj1.c(o);
            }
            case 2: {
                return je1.a(o);
            }
            case 3: {
                return kl4.a((qa4) o);
            }
            case 4: {
                return lh1.a(o);
            }
            case 5: {
                return o51.c(o);
            }
            case 6: {
                return pv0.a((String) o);
            }
            case 7: {
                return q61.f(o);
            }
            case 8: {
                return rl1.a((String) o);
            }
            case 9: {
                return u01.f(o);
            }
            case 10: {
                return y61.a((String) o);
            }
            default: {
                return TimeoutConfigurations.a((JSONObject) o);
            }
        }
    }
}
