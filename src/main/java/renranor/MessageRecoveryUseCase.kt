/*
 * Wraps a MessageRecoveryRepository so SharedViewModel can receive it through its factory.
 */
package renranor

import storage.MessageRecoveryRepository

class MessageRecoveryUseCase(
    val repositoryShared: MessageRecoveryRepository
)
