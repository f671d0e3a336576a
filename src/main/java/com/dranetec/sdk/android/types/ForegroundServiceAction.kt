/*
 * Encodes and decodes the outcomes a foreground service reports as tagged binary records. Each
 * variant writes an HTFlex tag from 0 to 5, followed by its fields in declaration order. byteCount
 * adds up exactly the pieces that print writes, and Parser reads the tag and then those fields
 * back in the same order. All three when blocks must stay in step, so a change to a tag number or
 * field order has to be made in each of them.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

sealed class ForegroundServiceAction : HTPrintable {
    object CreateServiceCompleted : ForegroundServiceAction()

    data class FailureDuringStoppingService(
        val androidError: AndroidError,
    ) : ForegroundServiceAction()

    object ServiceStartedWithNullIntent : ForegroundServiceAction()

    data class ServiceStartedWithUnexpectedInternalCallId(
        val hTOptionalHTByteArray: HTOptional<HTByteArray>,
    ) : ForegroundServiceAction()

    data class StartServiceCompleted(
        val androidShellStartForegroundServiceInternalCallId: AndroidShellStartForegroundServiceInternalCallId,
        val hTResultHTUnitAndroidError: HTResult<HTUnit, AndroidError>,
    ) : ForegroundServiceAction()

    data class StopServiceCompleted(
        val androidShellStopForegroundServiceInternalCallId: AndroidShellStopForegroundServiceInternalCallId,
    ) : ForegroundServiceAction()

    /**
     * Size is the tag's own encoded size plus each field's byteCount. For example,
     * StopServiceCompleted is HTFlex(5).byteCount() plus the call id's byteCount. The two objects
     * contribute only their tag.
     */
    override fun byteCount(): Int {
        return when (this) {
            is CreateServiceCompleted -> {
                HTFlex(0).byteCount()
            }

            is FailureDuringStoppingService -> {
                HTFlex(1).byteCount() + this.androidError.byteCount()
            }

            is ServiceStartedWithNullIntent -> {
                HTFlex(2).byteCount()
            }

            is ServiceStartedWithUnexpectedInternalCallId -> {
                HTFlex(3).byteCount() + this.hTOptionalHTByteArray.byteCount()
            }

            is StartServiceCompleted -> {
                HTFlex(4).byteCount() + this.androidShellStartForegroundServiceInternalCallId.byteCount() + this.hTResultHTUnitAndroidError.byteCount()
            }

            is StopServiceCompleted -> {
                HTFlex(5).byteCount() + this.androidShellStopForegroundServiceInternalCallId.byteCount()
            }

        }
    }

    /**
     * Writes the tag first, then the fields in the order byteCount counts them and Parser reads
     * them. The variants without fields write nothing after their tag.
     */
    override fun print(buffer: ByteBuffer) {
        when (this) {
            is CreateServiceCompleted -> {
                HTFlex(0).print(buffer)
            }

            is FailureDuringStoppingService -> {
                HTFlex(1).print(buffer)
                this.androidError.print(buffer)
            }

            is ServiceStartedWithNullIntent -> {
                HTFlex(2).print(buffer)
            }

            is ServiceStartedWithUnexpectedInternalCallId -> {
                HTFlex(3).print(buffer)
                this.hTOptionalHTByteArray.print(buffer)
            }

            is StartServiceCompleted -> {
                HTFlex(4).print(buffer)
                this.androidShellStartForegroundServiceInternalCallId.print(buffer)
                this.hTResultHTUnitAndroidError.print(buffer)
            }

            is StopServiceCompleted -> {
                HTFlex(5).print(buffer)
                this.androidShellStopForegroundServiceInternalCallId.print(buffer)
            }

        }
    }

    object Parser : com.dranetec.sdk.android.types.Parser<ForegroundServiceAction> {
        override fun parse(buffer: ByteBuffer): ForegroundServiceAction {
            // The tag is consumed before branching, so each branch starts reading at its variant's
            // first field. Branches that return an object read nothing further.
            return when (HTFlex.Parser.parse(buffer)) {
                HTFlex(0) -> {
                    CreateServiceCompleted
                }

                HTFlex(1) -> {
                    FailureDuringStoppingService(
                    androidError = AndroidError.Parser.parse(buffer),
                    )
                }

                HTFlex(2) -> {
                    ServiceStartedWithNullIntent
                }

                HTFlex(3) -> {
                    // The payload is read as an HTOptional wrapping an HTByteArray, so its element
                    // parser is passed into the optional's parser.
                    ServiceStartedWithUnexpectedInternalCallId(
                    hTOptionalHTByteArray = HTOptional.Parser(HTByteArray.Parser).parse(buffer),
                    )
                }

                HTFlex(4) -> {
                    // The call id is read before the result, matching print. The result's success
                    // side is HTUnit, so that side is parsed by HTUnit.Parser, while the error
                    // side is parsed as AndroidError.
                    StartServiceCompleted(
                    androidShellStartForegroundServiceInternalCallId = AndroidShellStartForegroundServiceInternalCallId.Parser.parse(buffer),
                    hTResultHTUnitAndroidError = HTResult.Parser(HTUnit.Parser,
                        AndroidError.Parser).parse(buffer),
                    )
                }

                HTFlex(5) -> {
                    StopServiceCompleted(
                    androidShellStopForegroundServiceInternalCallId = AndroidShellStopForegroundServiceInternalCallId.Parser.parse(buffer),
                    )
                }

                else -> {
                    // Any tag outside 0 to 5 throws, and by this point the tag has already been
                    // read from the buffer.
                    throw UnsupportedOperationException("Unknown tag for ForegroundServiceAction")
                }

            }
        }
    }
}
