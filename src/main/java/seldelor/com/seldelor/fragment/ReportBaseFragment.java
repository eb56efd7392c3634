/*
 * Adds a reportEnabled flag, set from outside, for subclasses to consult.
 */
package seldelor.com.seldelor.fragment;

public abstract class ReportBaseFragment extends BaseFragment implements ReportFragment.RefreshListener {

    protected boolean reportEnabled;

    public void setReportEnabled(boolean isReportEnabled) {
        reportEnabled = isReportEnabled;
    }
}
