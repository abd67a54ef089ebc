package app.text2

class TextBuilder {
    val kind: Int
    lateinit var buffer: CharArray
    var length: Int = 0

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(length: Int, buffer: CharArray) {
        this.kind = ATOMIC
        this.buffer = buffer
        this.length = length
    }

    fun appendChar(c: Char) {
        // The char goes at the old length, so STRING output covers length chars.
        val newLength = ++length
        // Grows once the new length reaches the size, to 2 * size + 1: a 4-slot buffer becomes 9.
        if (buffer.size <= newLength) {
            val resizedBuffer = CharArray(2 * buffer.size + 1)
            System.arraycopy(buffer, 0, resizedBuffer, 0, buffer.size)
            buffer = resizedBuffer
        }
        buffer[newLength - 1] = c
    }

    fun ensureCapacity(length: Int, capacity: Int) {
        val offset = length + capacity
        // Grows when size <= length + capacity, to the larger of that sum and 2 * length: length
        // 10, capacity 3, size 12 gives 20.
        if (buffer.size <= offset) {
            buffer = buffer.copyOf(if (offset < 2 * length) 2 * length else offset)
        }
    }

    // Hands the buffer back to the shared pool unless that would exceed the pool's limit
    @Suppress("UNCHECKED_CAST")
    fun recycle() {
        val pool = uj.d_2.c
        val buffer = buffer
        // The running total and the queue change together under the pool lock.
        synchronized(pool) {
            val pooledChars = pool.a
            if (buffer.size + pooledChars < uj.c_2.a) {
                pool.a = pooledChars + buffer.size
                (pool.b as wh.n_2<CharArray>).addLast(buffer)
            }
        }
    }

    fun appendString(text: String) {
        val length = text.length
        // An empty string returns here, so ensureCapacity never runs for it.
        if (length == 0) return
        ensureCapacity(this.length, length)
        text.toCharArray(buffer, this.length, 0, text.length)
        this.length += length
    }

    override fun toString(): String {
        return when (kind) {
            STRING -> String(buffer, 0, length)
            FORK -> String(buffer, 0, length)
            else -> super.toString()
        }
    }

    /**
     * kind selects what toString renders; ATOMIC falls back to the default.
     */
    companion object {
        const val STRING = 0

        const val ATOMIC = 1

        const val FORK = 2
    }
}
