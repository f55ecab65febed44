package unnamed

import android.util.Base64

class Base64Decoder {
    fun decodeBuffer(text: String): ByteArray = Base64.decode(text, Base64.DEFAULT)
}
