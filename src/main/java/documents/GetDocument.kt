package documents

import android.content.Context
import android.util.Log
import app.network2.ApiRequest
import okhttp3.ResponseBody
import ru.galratec.onepoint.OnePoint
import ru.galratec.onepoint.OnePoint.OnePointState
import w8.b_2
import y8.f_2
import y8.s_2
import y8.t_2
import y8.w_2
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

data class GetDocument(private val context: Context,
                  private val regunit_guid: String,
                  private val file_guid: String,
                  var file: File = OnePoint.Files.createTempFile(context,".pdf", "saved")) : ApiRequest<GetDocument.GetDocumentApi, GetDocument>(GetDocumentApi::class.java){

    interface GetDocumentApi{
        @f_2("organizations/{guid}/regunits/{regunit_guid}/container/files/{file_guid}/object")
        @w_2
        fun getDocument(@s_2("guid")guid: String,
                       @s_2("regunit_guid")regunit_guid: String,
                       @s_2("file_guid")file_guid: String,
                       @t_2("deviceGuid", encoded = true) deviceGuid: String): b_2<ResponseBody>
    }

    override fun createCall(api: GetDocumentApi): b_2<ResponseBody> {
        return api.getDocument(OnePointState.accountId!!, regunit_guid, file_guid, deviceInfo())
    }

    override fun handleRawBody(body: ResponseBody): Boolean {
        var fileInputStream: InputStream? = null
        var fileOutputStream: FileOutputStream? = null
        // On IOException the trace is only printed and true is still returned, so file may hold
        // partial or no data.
        try {
            val fileReader = ByteArray(8192)
            fileInputStream = body.source().g0()
            fileOutputStream = FileOutputStream(file)

            // Copies in 8192-byte chunks until read returns -1.
            while (true){
                val read = fileInputStream.read(fileReader)
                if (read != -1){
                    fileOutputStream.write(fileReader, 0, read)
                }else
                        break
            }
            // Flushes before the streams are closed below.
            fileOutputStream.flush()
        }catch (e: IOException){
            e.printStackTrace()
        }
        finally {
            fileInputStream?.close()
            fileOutputStream?.close()
        }
        Log.e("TEST TEST", "out filesize = " + file.length())
        return true
    }


}
