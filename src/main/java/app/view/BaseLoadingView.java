package app.view;

/**
 * Page view with a root view that presenters and adapters show their loading state on.
 */
public interface BaseLoadingView extends RootViewHolder {
}
