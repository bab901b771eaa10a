/*
 * Callbacks receiving an id-and-message entry event and a non-null report-read response.
 */
package unnamed;

import com.melvotor.adapter.report.ResReportRead;

import org.jetbrains.annotations.NotNull;

public interface ReportReadListener {

    void onEntry(int id, @NotNull String msg);

    void handleReport(@NotNull ResReportRead rsp);
}
