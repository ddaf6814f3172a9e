package app.download.listeners

import k.j.a.c
import org.cylebex.arch.model.DownloadJob

class DownloadStateComparator : Comparator<DownloadJob> {
    override fun compare(o: DownloadJob, other: DownloadJob): Int = c.o(o.downloadState, other.downloadState)
}
