/*
 * Describes the app's own running processes as ProcessInfo messages. getAppProcesses asks
 * ActivityManager for running processes, keeps those with the app's uid, and marks the one whose
 * name matches the application's default process name. findCurrentProcess picks the entry with
 * this pid; if there is none, it builds a minimal record from the name the OS reports.
 */
package processinfo

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import report.ProcessProto.Session.Event.AppInfo.ProcessInfo

object ProcessInfoProvider {

    fun getAppProcesses(context: Context): List<ProcessInfo> {
        val appUid = context.applicationInfo.uid
        val defaultProcessName = context.applicationInfo.processName
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // With no ActivityManager or a null list the result is empty, which sends
        // findCurrentProcess down its fallback path.
        val runningProcesses = activityManager?.runningAppProcesses ?: emptyList()
        val appProcesses = runningProcesses.filterNotNull().filter { it.uid == appUid }

        return appProcesses.map { processInfo ->
            ProcessInfo.builder()
                    .setProcessName(processInfo.processName)
                    .setPid(processInfo.pid)
                    .setImportance(processInfo.importance)
                    .setDefaultProcess(processInfo.processName == defaultProcessName)
                    .build()
        }
    }

    private fun currentProcessName(): String {
        return when {
            // Above TIRAMISU (API 33), Process.myProcessName is used; from P (API 28) through 33,
            // Application.getProcessName is used; older versions yield an empty name.
            Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU -> {
                Process.myProcessName()
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
                Application.getProcessName() ?: ""
            }

            else -> ""
        }
    }
    fun createProcessInfo(processName: String,pid: Int, importance: Int): ProcessInfo = buildProcessInfo(processName, pid, importance)

    fun findCurrentProcess(context: Context): ProcessInfo {

        val procInfo = getAppProcesses(context).find { it.pid == Process.myPid() }
        // The fallback record has importance 0 and isDefaultProcess false, even when this is the
        // default process.
        return procInfo ?: buildProcessInfo(currentProcessName(),Process.myPid())
    }

    fun buildProcessInfo(
            processName: String,
            pid: Int = 0,
            importance: Int = 0,
            isDefaultProcess: Boolean = false
    ): ProcessInfo {
        return ProcessInfo.builder()
                .setProcessName(processName)
                .setPid(pid)
                .setImportance(importance)
                .setDefaultProcess(isDefaultProcess)
                .build()
    }
}
