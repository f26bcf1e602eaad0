// Stand-in for androidx.databinding.ViewDataBinding (databinding-runtime is not served here): a type only; no layout
// of the project uses data binding.
package androidx.databinding;

/**
 * This stub is empty, whereas the library's ViewDataBinding is a full binding base class.
 */
public abstract class ViewDataBinding {
}
