/*
 * Holds the five bottom-tab view models, built once when the shared instance is first requested.
 * It also keeps a tab bar height and three refresh flags, all read and set through
 * Lombok-generated accessors.
 */
package seldelor.com.seldelor.manager;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import seldelor.com.seldelor.R;
import seldelor.com.seldelor.model.TabViewModel;

@Data
public class TabManager {

    private static TabManager instance;

    private List<TabViewModel> tabViewModels;
    private int tabbarHeight;

    private boolean shouldRefreshMe;
    private boolean shouldRefreshReportCycle;
    private boolean shouldRefreshReportChart;

    /**
     * initTabs runs only when the instance is created, so the list is built once. Replacing
     * tabViewModels through the setter changes it for all callers.
     */
    public static TabManager getInstance() {
        if (instance == null) {
            instance = new TabManager();
            instance.initTabs();
        }
        return instance;
    }

    /**
     * List order sets tab order: Me, Reports, Alerts, Knowledge, More. Each model pairs a
     * container id, a normal and a highlighted drawable, and the icon and label view ids.
     */
    private void initTabs()
    {
        TabViewModel tvmeTab = new TabViewModel(R.id.vgTabMe, R.drawable.tab_me, R.drawable.tab_me_highlight, R.id.ivTabMe, R.id.tvTabMe);
        TabViewModel tvreportsTab = new TabViewModel(R.id.vgTabReports, R.drawable.tab_reports, R.drawable.tab_reports_highlight, R.id.ivTabReports, R.id.tvTabReports);
        TabViewModel tvAlertsTab = new TabViewModel(R.id.vgTabAlerts, R.drawable.tab_alerts, R.drawable.tab_alerts_highlight, R.id.ivTabAlerts, R.id.tvTabAlerts);
        TabViewModel tvKnowledgeTab = new TabViewModel(R.id.vgTabKnowledge, R.drawable.tab_knowledge, R.drawable.tab_knowledge_highlight, R.id.ivTabKnowledge, R.id.tvTabKnowledge);
        TabViewModel tvMoreTab = new TabViewModel(R.id.vgTabMore, R.drawable.tab_more, R.drawable.tab_more_highlight, R.id.ivTabMore, R.id.tvTabMore);
        tabViewModels = new ArrayList<>();
        tabViewModels.add(tvmeTab);
        tabViewModels.add(tvreportsTab);
        tabViewModels.add(tvAlertsTab);
        tabViewModels.add(tvKnowledgeTab);
        tabViewModels.add(tvMoreTab);
    }

}
