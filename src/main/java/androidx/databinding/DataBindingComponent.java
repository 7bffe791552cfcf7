/*
 * Build-generated stand-in: the Android Gradle plugin generates this interface for every app that
 * uses data binding, with one getter per instance @BindingAdapter. This app's binding adapters are
 * static, so it has none. No Gradle runs here, so the build supplies it from this file.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
