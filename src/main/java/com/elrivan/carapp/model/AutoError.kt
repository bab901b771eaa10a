/*
 * A sealed set of result codes with user-facing Korean messages, each wrapping its message in a
 * ModelException; equality and hashing look only at class and code.
 */
package com.elrivan.carapp.model

sealed class AutoError(code: Int, message: String) {
    var code: Int = code
    var message: String = message
    /**
     * Built once from the constructor message, so later changes to message do not reach this
     * exception.
     */
    val exception = ModelException(this.message)
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Two subclasses with the same code are still unequal, because the runtime class must
        // match first.
        if (javaClass != other?.javaClass) return false
        other as AutoError
        if (code != other.code) return false
        return true
    }

    override fun hashCode(): Int {
        return code
    }
    class GenericError(code: Int = 999, errMsg: String = "오류가 발생했습니다."): AutoError(code, errMsg)
    class NetworkDisconnected(code: Int = 999, msg: String = ""): AutoError(code, "네트워크에 연결되어 있지 않습니다.\n연결 상태를 확인해주세요.")
    class JobFailure(code: Int, jobName: String = "요청을") : AutoError(code, "$jobName 실패하였습니다.(${code})")
    class NoResult(code: Int, jobName: String = "요청") : AutoError(code, "$jobName 결과가 없습니다.(${code})")
    class JobSuccess(job: String = "") : AutoError(0, if(job.isNotEmpty()) "$job 성공" else "성공")
}
