package app.dispatch3;

import android.app.ApplicationExitInfo;

import functions.SingleArgFunction;

import yads.ExitInfoReader;

public final class ExitInfoInvoker implements SingleArgFunction {
    @Override
    public final Object invoke(Object obj) {
        // The argument must be an ApplicationExitInfo, or the cast throws.
        return ExitInfoReader.read((ApplicationExitInfo) obj);
    }
}
