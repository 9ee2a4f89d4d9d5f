/*
 * Stores an AuthModel in a given ReportReasonSheet's analyticsTracker field, overwriting any
 * earlier value.
 */
package playerprofile;

import app.auth.AuthModel;

public abstract class NotificationStateSetters {
  public static void setNotification(ReportReasonSheet dgsReportReasonSheet,
      AuthModel value) {
    dgsReportReasonSheet.analyticsTracker = value;
  }
}
