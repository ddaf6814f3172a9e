/*
 * Function object that returns the download job DAO from the shared Db instance on each call.
 */
package org.cylebex.cagtv.phone.downloadmanaer

import app.dao.DownloadJobDao
import org.cylebex.arch.database.Db

object DownloadManagerDownloadDaoClosure2 : () -> DownloadJobDao {
    override fun invoke(): DownloadJobDao {
        return Db.instance.downloadJobDao()
    }

}
