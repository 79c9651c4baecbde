package arrow.memorable.photo;

/**
 * Callbacks for tab selection, split between first selection and reselection.
 */
public interface OnTabSelectListener {

    /**
     * Fired when a user selects a tab.
     *
     * @param position the position of the selected tab
     */
    void onTabSelect(int position);

    /**
     * Fired when a user reselects a tab that is already active
     *
     * @param position the position of the selected tab
     */
	void onTabReselect(int position);

}
