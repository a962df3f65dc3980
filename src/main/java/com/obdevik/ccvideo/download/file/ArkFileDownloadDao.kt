/*
 * Saves and reads records of downloaded lecture files in the greenDAO table reached through
 * ArkVideoDownloadDao.mDaoSession.arkFileInfoDao. insertCurriculumFile copies a Curriculum's
 * fields, the directory, the file name, the current user id and the measured size into one
 * ArkFileInfo row. getCurriculumList turns the rows of one curriculumId back into Curriculum
 * objects flagged as local. deleteCurriculumList removes rows by id and hands each path to
 * ArkFileUtil. insertCurriculumFile and isDownLoad need UserInfoHolder to hold a user, because the
 * `!!` throws otherwise.
 */
package com.obdevik.ccvideo.download.file

import com.obdevik.ccvideo.download.util.ArkFileUtil
import com.obdevik.ccvideo.download.video.ArkVideoDownloadDao
import com.obdevik.ccvideo.greendao.ArkFileInfoDao
import com.obdevik.common.bean.pdf.Curriculum
import com.obdevik.common.config.UserInfoHolder
import java.io.File
import java.io.FileInputStream

object ArkFileDownloadDao {

    fun insertCurriculumFile(
                             curriculum: Curriculum,
                             curriculumId: String,
                             filePath: String,
                             fileName: String
    ) {
        // The directory and the name are stored separately, and getCurriculumList joins them again
        // with the same "/".
        val file = File(filePath + "/" + fileName)
        val fileInfo=ArkFileInfo()
        // The id is stored as a String and parsed back with toInt in getCurriculumList. For
        // example, 42 becomes "42" and then 42 again.
        fileInfo.id=curriculum.id.toString()
        fileInfo.curriculumId=curriculumId
        fileInfo.businessLineId=curriculum.businessLineId
        fileInfo.createTime=curriculum.createTime
        fileInfo.lectureUrl=curriculum.lectureUrl
        fileInfo.name=curriculum.name
        fileInfo.resourceGroupId=curriculum.resourceGroupId
        fileInfo.filePath=filePath
        fileInfo.fileName=fileName
        fileInfo.userId=UserInfoHolder.getUserInfo()!!.id.toString()
        fileInfo.fileSize=getFileSize(file)
        ArkVideoDownloadDao.mDaoSession.arkFileInfoDao.insertInTx(fileInfo)
    }


    /**
     * Returns 0 for a null or missing file. Otherwise it returns available() of a freshly opened
     * stream, which is an Int widened to Long.
     */
    fun getFileSize(file: File?): Long {
        if (file == null) {
            return 0L
        }
        var fileSize = 0L
        if (file.exists()) {
            // `use` closes the stream even if available() throws.
            fileSize = FileInputStream(file).use { it.available().toLong() }
        }
        return fileSize
    }


    /**
     * Filters only by curriculumId, so rows of every user with that id are returned.
     */
    fun getCurriculumList(curriculumId: String): MutableList<Curriculum> {
        val curriculums = mutableListOf<Curriculum>()
        val tableList=ArkVideoDownloadDao.mDaoSession.arkFileInfoDao
            .queryBuilder()
            .where(
                ArkFileInfoDao.Properties.CurriculumId.eq(curriculumId)
            )
            .build().list()
        tableList.forEach {
            val curriculum=Curriculum()
            // Throws NumberFormatException if a stored id is not numeric.
            curriculum.id=it.id.toInt()
            curriculum.businessLineId=it.businessLineId
            curriculum.createTime=it.createTime
            curriculum.lectureUrl=it.lectureUrl
            curriculum.name=it.name
            // fileName gets the display name, while filePath carries the full location. For
            // example, "/d/File" + "/" + "a.pdf" gives "/d/File/a.pdf".
            curriculum.fileName=it.name
            curriculum.filePath=it.filePath+"/"+it.fileName
            curriculum.isLocal=true
            curriculums.add(curriculum)
        }
        return curriculums
    }

    fun deleteCurriculumList(list: List<Curriculum>) {
        list.forEach {
            ArkVideoDownloadDao.mDaoSession.arkFileInfoDao.queryBuilder().where(
                    ArkFileInfoDao.Properties.Id.eq(it.id)
                )
                .buildDelete().executeDeleteWithoutDetachingEntities()
            // Runs after the row delete for each item. It expects filePath to be the full path
            // built by getCurriculumList.
            ArkFileUtil.deleteDownloadedFile(it.filePath)
        }
    }

    /**
     * Returns the row for this id and the current user, or null when none exists. greenDAO's
     * unique() throws if more than one row matches.
     */
    fun isDownLoad(id: String): ArkFileInfo? {
        return ArkVideoDownloadDao.mDaoSession.arkFileInfoDao.queryBuilder().where(
                ArkFileInfoDao.Properties.Id.eq(id),
                ArkFileInfoDao.Properties.UserId.eq(UserInfoHolder.getUserInfo()!!.id)
            )
            .build().unique()
    }
}
