/*
 * Holds a list view, sizing, model, display metrics and binding scope. On invoke it passes them,
 * with the received value, to ListBinder.applyMetricsUpdate and returns that result.
 */
package app.dispatch3;

import android.util.DisplayMetrics;

import functions.SingleArgFunction;

import yads.BindingScope;
import yads.ListBinder;
import yads.ListContainerView;
import yads.ListModel;
import yads.ListSizing;

public final class DisplayMetricsBinder implements SingleArgFunction {
    public final ListContainerView view;
    public final ListSizing sizing;
    public final ListModel model;
    public final DisplayMetrics metrics;
    public final BindingScope scope;

    /**
     * The fields follow the parameter order of applyMetricsUpdate one to one, so reordering either
     * side changes which value lands where.
     */
    public DisplayMetricsBinder(ListContainerView view, ListSizing sizing, ListModel model, DisplayMetrics metrics, BindingScope scope) {
        this.view = view;
        this.sizing = sizing;
        this.model = model;
        this.metrics = metrics;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object obj) {
        return ListBinder.applyMetricsUpdate(this.view, this.sizing, this.model, this.metrics, this.scope, obj);
    }
}
