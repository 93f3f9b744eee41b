/*
 * A function that casts its argument to ApplicationExitInfo and returns ExitInfoReader.read's
 * result. Any other argument type throws ClassCastException.
 */
package app.dispatch3;

import android.app.ApplicationExitInfo;

import kotlin.jvm.functions.Function1;

import yads.ExitInfoReader;

public final class ExitInfoInvoker implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return ExitInfoReader.read((ApplicationExitInfo) obj);
    }
}
