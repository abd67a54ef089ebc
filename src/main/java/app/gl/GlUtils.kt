package app.gl

import android.graphics.Matrix
import android.opengl.GLES20
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.security.InvalidParameterException

object GlUtils {
    @JvmField
    val vertexBuffer: FloatBuffer

    @JvmField
    val textureBuffer: FloatBuffer

    init {
        // 4 vertices × 2 floats × 4 bytes = 32 bytes. The buffer is direct and in native byte
        // order so GL can read it from native code without byte swapping.
        val buf = ByteBuffer.allocateDirect(4 * 2 * 4)
        buf.order(ByteOrder.nativeOrder())
        vertexBuffer = buf.asFloatBuffer()
        // The corners go bottom-left, bottom-right, top-left, top-right, which covers the full
        // clip-space quad as two triangles in strip order. put() advances the position, so it is
        // reset to 0 before GL reads from the start.
        vertexBuffer.put(
            floatArrayOf(
                -1.0f, -1.0f,
                1.0f, -1.0f,
                -1.0f, 1.0f,
                1.0f, 1.0f,
            ),
        )
        (vertexBuffer as Buffer).position(0)

        val texBuf = ByteBuffer.allocateDirect(4 * 2 * 4)
        texBuf.order(ByteOrder.nativeOrder())
        textureBuffer = texBuf.asFloatBuffer()
        // Each texture coordinate lines up with the vertex at the same index, so (0,0) maps to
        // (-1,-1).
        textureBuffer.put(
            floatArrayOf(
                0.0f, 0.0f,
                1.0f, 0.0f,
                0.0f, 1.0f,
                1.0f, 1.0f,
            ),
        )
        (textureBuffer as Buffer).position(0)
    }

    /**
     * Convert from an Android Matrix to a GL transform matrix. The Matrix values are a row-major
     * 3x3 homogeneous matrix, while GL expects a column-major 4x4 homogeneous matrix.
     *
     * @param matrix Android matrix to convert, should not be null.
     * @return converted transform
     */
    @JvmStatic
    fun matrixToGl4x4(matrix: Matrix): FloatArray {
        val values = FloatArray(9)
        matrix.getValues(values)
        // Android stores element (row, col) at values[row*3+col], and GL expects it at
        // [col*4+row]. For a translation of (10, 20), values[2]=10 and values[5]=20 land at
        // indices 12 and 13. The z row and z column are left as identity.
        return floatArrayOf(
            values[0],
            values[3],
            0.0f,
            values[6],
            values[1],
            values[4],
            0.0f,
            values[7],
            0.0f,
            0.0f,
            1.0f,
            0.0f,
            values[2],
            values[5],
            0.0f,
            values[8],
        )
    }

    /**
     * Generate a default texture for sampling.
     *
     * @param textureTarget GLenum value, typically {@link GLES20#GL_TEXTURE_2D}
     * @return ID of the texture
     * @throws RuntimeException if a GL error occurred
     */
    @JvmStatic
    fun createTexture(textureTarget: Int): Int {
        val temp = IntArray(1)
        GLES20.glGenTextures(1, temp, 0)
        val textureId = temp[0]
        GLES20.glBindTexture(textureTarget, textureId)
        GLES20.glTexParameterf(textureTarget, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR.toFloat())
        GLES20.glTexParameterf(textureTarget, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR.toFloat())
        GLES20.glTexParameterf(textureTarget, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE.toFloat())
        GLES20.glTexParameterf(textureTarget, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE.toFloat())

        // glGetError also reports errors raised by earlier GL calls that were never checked.
        checkGlError("Failed to generate texture")
        return textureId
    }

    /**
     * Loads an OpenGL shader. If compilation of the shader fails, the exception message will contain
     * the error message.
     *
     * @param type GLenum value, typically {@link GLES20#GL_VERTEX_SHADER} or {@link
     *     GLES20#GL_FRAGMENT_SHADER}.
     * @param shaderCode the shader source code.
     * @throws IllegalArgumentException if shader creation or compilation failed
     * @return the shader object handler integer
     */
    @JvmStatic
    fun loadShader(type: Int, shaderCode: String): Int {
        val shader = GLES20.glCreateShader(type)
        checkGlError("Failed to create shader with type $type")

        GLES20.glShaderSource(shader, shaderCode)
        GLES20.glCompileShader(shader)

        val result = IntArray(1)
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, result, 0)

        // A compile status of 0 means failure. The shader is deleted before throwing, so the
        // caller never receives a handle it would need to free.
        return if (result[0] == 0) {
            val log = GLES20.glGetShaderInfoLog(shader)
            GLES20.glDeleteShader(shader)
            throw InvalidParameterException("Could not link program; info log: $log")
        } else {
            shader
        }
    }

    @JvmStatic
    fun checkGlError(op: String) {
        val error = GLES20.glGetError()
        if (error != GLES20.GL_NO_ERROR) {
            throw RuntimeException("$op: OpenGLES error $error")
        }
    }
}
