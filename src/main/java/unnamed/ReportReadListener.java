package unnamed;

import com.melvotor.adapter.report.ResReportRead;

import org.jetbrains.annotations.l;

/**
 * Implementers must handle both the id-with-message callback and the ResReportRead callback.
 */
public interface ReportReadListener {

    void onEntry(int id, @l String msg);

    void handleReport(@l ResReportRead rsp);
}
