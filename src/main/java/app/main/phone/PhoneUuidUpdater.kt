/*
 * When invoked, sends this phone's UUID with a fixed SKU to the view model's UUID repository.
 */
package app.main.phone

class PhoneUuidUpdater(
    val viewModel: MainActivityViewModel,
    val phoneUuid: String
) {
    suspend operator fun invoke() {
        viewModel.uuidRepository.updateSku(phoneUuid, "1010CO")
    }
}
