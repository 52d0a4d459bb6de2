/*
 * Holds seven nullable string properties, all null until assigned, with no serialisation
 * annotations.
 */
package com.briromex.sts.APIModels.SatsProfile

class TempFile {
    var excessFileTemp: String? = null
    var repFile2Temp: String? = null
    var repFile3Temp: String? = null
    var repFile4Temp: String? = null
    var repFile5Temp: String? = null
    var availFileTemp: String? = null
    var reqFileTemp: String? = null
}
