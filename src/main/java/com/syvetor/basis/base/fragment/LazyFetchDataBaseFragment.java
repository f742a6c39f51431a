/*
 * Fragment base that calls lazyFetchData on the first onResume of each view's life. In a pager
 * with resume-only-current behaviour, that means when the page is first shown.
 */
package com.syvetor.basis.base.fragment;

/** Fragment base that fetches its data once, the first time it is resumed (shown). */
public abstract class LazyFetchDataBaseFragment extends LayoutBaseFragment {
    private boolean dataFetched;

    @Override
    public void onResume() {
        super.onResume();
        if (!dataFetched) {
            dataFetched = true;
            lazyFetchData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset with the view, so a fragment whose view is rebuilt later fetches again on its next
        // resume.
        dataFetched = false;
    }

    protected abstract void lazyFetchData();
}
