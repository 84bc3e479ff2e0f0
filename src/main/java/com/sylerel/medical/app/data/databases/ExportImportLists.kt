/*
 * Exposes export and import as flows of progress status for the given context, uri and export
 * type. Each flow is built from the matching block and runs upstream on the IO dispatcher, so
 * collectors can stay on the main thread.
 */
package com.sylerel.medical.app.data.databases

import android.content.Context
import android.net.Uri

import com.sylerel.medical.app.ui.features.import_export_rows.ExportImportDialogFragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

object ExportImportLists {
    const val TAG = "ExportImportLists"

    fun exportData(
        typeExport: TypeExport, context: Context,
        uri: Uri
    ): Flow<ExportImportDialogFragment.ProgressStatus> = flow(exportDataBlock(context, uri, typeExport)).flowOn(Dispatchers.IO)

    fun importData(
        typeExport: TypeExport, context: Context,
        uri: Uri
    ): Flow<ExportImportDialogFragment.ProgressStatus> = flow(importDataBlock(context, uri, typeExport)).flowOn(Dispatchers.IO)

    /**
     * Matches a decimal number, a comma, one whitespace character and the literal source prefix;
     * group 1 captures the number and group 2 the rest of the line.
     */
    private val regexLine = "(\\d+),\\ssource://content.example/(.*)".toRegex()
}
