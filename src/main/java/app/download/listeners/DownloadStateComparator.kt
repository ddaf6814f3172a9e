/*
 * Orders download jobs by ascending numeric downloadState; equal states compare as equal.
 */
package app.download.listeners

import kotlin.comparisons.compareValues
import org.cylebex.arch.model.DownloadJob

class DownloadStateComparator : Comparator<DownloadJob> {
    override fun compare(o: DownloadJob, other: DownloadJob): Int = compareValues(o.downloadState, other.downloadState)
}
