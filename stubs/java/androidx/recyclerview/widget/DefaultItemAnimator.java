// Stand-in for AndroidX RecyclerView's DefaultItemAnimator: the list it is given to changes its
// rows without animation.
package androidx.recyclerview.widget;

public class DefaultItemAnimator {
}
