/*
 * Provides Compose screens for picking a payment method, plus a set of unrelated static helpers: a
 * key-code test, a bit swap, JVM type boxing, protocol error builders, a private-key decoder,
 * class-id parsing, protobuf extension lookup, insets and a render-options builder.
 * LinkPaymentScreen gets its view model and collects its flows. It then feeds
 * PaymentMethodsContent, which wraps PaymentMethodsColumn in LinkTheme and shows a spinner until a
 * form controller exists. The key decoder reads a PrivateKeyInfo's algorithm identifier and
 * returns key parameters for the first scheme that matches. The helpers share no state and need no
 * call order.
 */
package app.analytics2

import account.LinkAccount
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LocalContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.key
import androidx.compose.ui.platform.LocalContext
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import app.payment6.PaymentMethodViewModel
import app.payment6.PaymentMethodsColumn
import app.payment6.PaymentSheetScreen
import app.payment6.SheetController
import arrays.ByteArrays
import asn1.Asn1Sequence
import asn1.OctetString
import com.segment.analytics.kotlin.core.Settings
import contracts.FinancialConnectionsContract
import injection.Injector
import java.io.IOException
import jvmnames.JvmClassName
import jvmtypes.JvmType
import jvmtypes.JvmTypeFactory
import jvmtypes.PrimitiveJvmType
import keys.KeyParameters
import linktheme.LinkTheme
import linkui.ErrorMessage
import linkui.PrimaryButtonState
import lms.HssPrivateKey
import lms.HssPublicKey
import lms.LmsPrivateKey
import lms.LmsPublicKey
import mceliece.GF2mField
import mceliece.Permutation
import mceliece.PolynomialGF2mSmallM
import mcelieceparams.McElieceCca2PrivateKeyParameters
import names.ClassId
import names.FqName
import newhope.NewHopePrivateKey
import pkcs.HashSignatureIdentifiers
import pkcs.PrivateKeyInfo
import pqcasn1.McEliecePrivateKey
import pqcasn1.SchemeObjectIdentifiers
import pqcasn1.SphincsKeyParams
import pqcasn1.XmssKeyParams
import pqcasn1.XmssMtKeyParams
import pqcasn1.XmssMtPrivateKey
import pqcasn1.XmssPrivateKey
import pqcoids.PqcObjectIdentifiers
import pqcpack.Pack
import pqcpack.XmssUtil
import pqcutils.KeyUtils
import protobuf.ExtendableMessage
import protobuf.GeneratedExtension
import qtesla.QTeslaPrivateKey
import rendering.OptionsRenderer
import rendering.RenderOptions
import sphincs.SphincsPrivateKey
import strings.resolveText
import threeds.ProtocolError
import threeds.ProtocolErrorCode
import xmss.BdsState
import xmss.BdsStateMap
import xmss.XmssMtParameters
import xmss.XmssMtPrivateKeyBuilder
import xmss.XmssMtPrivateKeyParameters
import xmss.XmssParameters
import xmss.XmssPrivateKeyBuilder
import xmss.XmssPrivateKeyParameters

abstract class PaymentSheetUi {
    companion object {
        /**
         * Passes its arguments to PaymentMethodsColumn unchanged, but in the column's own order.
         * The error message moves ahead of the labels, and the select callback moves just before
         * formContent, so a new parameter must be placed by name.
         */
        @Composable
        @JvmStatic
        fun PaymentMethodsContent(
            supportedPaymentMethods: List<PaymentSheetScreen>,
            selectedPaymentMethod: PaymentSheetScreen,
            primaryButtonLabel: String,
            primaryButtonState: PrimaryButtonState,
            secondaryButtonLabel: String,
            errorMessage: ErrorMessage?,
            onPaymentSheetScreenSelect: (PaymentSheetScreen) -> Unit,
            onPrimaryButtonClick: () -> Unit,
            onSecondaryButtonClick: () -> Unit,
            formContent: @Composable () -> Unit
        ) {
            LinkTheme {
                PaymentMethodsColumn(
                    supportedPaymentMethods,
                    selectedPaymentMethod,
                    errorMessage,
                    primaryButtonLabel,
                    primaryButtonState,
                    onPrimaryButtonClick,
                    secondaryButtonLabel,
                    onSecondaryButtonClick,
                    onPaymentSheetScreenSelect,
                    formContent
                )
            }
        }

        /**
         * viewModel() returns the existing instance for the current owner if there is one. So the
         * SheetController factory, with its linkAccount, injector and loadFromArgs, only takes
         * effect the first time.
         */
        @Composable
        @JvmStatic
        fun LinkPaymentScreen(
            linkAccount: LinkAccount,
            injector: Injector,
            loadFromArgs: Boolean
        ) {
            val viewModel: PaymentMethodViewModel = viewModel(
                factory = SheetController(linkAccount, injector, loadFromArgs)
            )
            // The launcher is remembered across recompositions, and each activity result goes to
            // the view model's onDordeVikAccountLinked.
            val dordeVikLauncher = rememberLauncherForActivityResult(
                FinancialConnectionsContract(5),
                viewModel::onDordeVikAccountLinked
            )
            val dordeVikUrl by viewModel.dordeVikUrl.collectAsState()
            // Keying LaunchedEffect on the url launches once per distinct url rather than on every
            // recomposition. A null url launches nothing, and an unchanged url is not launched
            // again.
            dordeVikUrl?.let { url ->
                LaunchedEffect(url) {
                    dordeVikLauncher.launch(url)
                }
            }
            val formController by viewModel.formController.collectAsState()
            // While formController is null, the elvis branch shows a full-size centered spinner
            // instead. Once it is non-null, the form screen is built around that controller.
            formController?.let { controller ->
                val completeFormValues by controller.completeFormValues.collectAsState(null)
                val primaryButtonState by viewModel.primaryButtonState.collectAsState()
                val errorMessage by viewModel.errorMessage.collectAsState()
                val selectedItem by viewModel.selectedItem.collectAsState()
                // The click lambda passes the completeFormValues captured in this composition. It
                // is non-null whenever the button has not been forced to Disabled.
                PaymentMethodsContent(
                    supportedPaymentMethods = viewModel.supportedTypes,
                    selectedPaymentMethod = selectedItem,
                    primaryButtonLabel = selectedItem.primaryButtonLabel(
                        viewModel.args.paymentIntent,
                        LocalContext.current.resources
                    ),
                    // The primary button stays disabled until the form is complete
                    primaryButtonState = completeFormValues?.let { primaryButtonState }
                        ?: PrimaryButtonState.Disabled,
                    secondaryButtonLabel = resolveText(viewModel.secondaryButtonLabel),
                    errorMessage = errorMessage,
                    onPaymentSheetScreenSelect = viewModel::onPaymentMethodSelected,
                    onPrimaryButtonClick = { viewModel.onPrimaryButtonClick(completeFormValues) },
                    onSecondaryButtonClick = viewModel::onSecondaryButtonClick,
                    formContent = { PaymentMethodForm(controller, viewModel) }
                )
            } ?: Box(
                modifier = Modifier.fillMaxWidth().fillMaxHeight(),
                contentAlignment = Alignment.Center
            ) {
                // Shown only while the view model has no form controller yet.
                CircularProgressIndicator()
            }
        }

        /**
         * Wraps PaymentMethodTab, passing the modifier first and the selected method last, which
         * is a different order from this method's own parameters.
         */
        @Composable
        @JvmStatic
        fun PaymentMethodRow(
            selectedMethod: PaymentSheetScreen,
            shouldSelectSinglePaymentMethod: Boolean,
            isLinkEnabled: Boolean,
            onClick: () -> Unit,
            modifier: Modifier = Modifier
        ) {
            // Content inside that reads LocalContentAlpha draws at full alpha when Link is enabled
            // and at 0.6 when it is not.
            CompositionLocalProvider(LocalContentAlpha provides if (isLinkEnabled) 1.0f else 0.6f) {
                PaymentMethodTab(modifier, shouldSelectSinglePaymentMethod, isLinkEnabled, onClick, selectedMethod)
            }
        }

        // The Android key code sits in the upper 32 bits of the Compose key code
        @JvmStatic
        fun isKeyCode(keyCode: Int, event: KeyEvent): Boolean =
            (event.key.keyCode shr 32).toInt() == keyCode

        // Swaps the bits selected by mask with the bits shift positions above them
        @JvmStatic
        fun deltaSwap(value: Long, mask: Long, shift: Int): Long {
            // Each set bit in swapped marks a pair whose low bit (under mask) and high bit (shift
            // above) differ. Example: value 0b0110, mask 0b0011, shift 2 gives (1 xor 6) and 3 =
            // 3.
            val swapped = mask and ((value ushr shift) xor value)
            // Flipping both bits of every differing pair swaps them, so continuing the example
            // gives 6 xor (3 xor 12) = 0b1001. This is a true swap only when mask and mask shl
            // shift share no bits.
            return value xor (swapped xor (swapped shl shift))
        }

        /**
         * When possiblyPrimitive is false, the input comes back untouched and can be any type.
         * When it is true, the input must be a JvmType or the cast throws ClassCastException.
         */
        @JvmStatic
        fun boxTypeIfNeeded(possiblyPrimitive: Boolean, possiblyPrimitiveType: Any): Any {
            var type: Any = possiblyPrimitiveType
            if (possiblyPrimitive) {
                type = type as JvmType
                // Only a primitive with a known jvmPrimitiveType is replaced, by an object type
                // named after its wrapper class. Every other JvmType is returned as it is.
                if (type is PrimitiveJvmType) {
                    val primitiveType = type.jvmPrimitiveType
                    if (primitiveType != null) {
                        val internalName = JvmClassName.byFqName(primitiveType.wrapperFqName).internalName
                        type = JvmTypeFactory.createObjectType(internalName)
                    }
                }
            }
            return type
        }

        /**
         * Pairs the InvalidDataElementFormat code with a fixed description. The caller's detail
         * becomes the third argument.
         */
        @JvmStatic
        fun invalidDataElementFormat(detail: String): ProtocolError =
            ProtocolError(
                ProtocolErrorCode.InvalidDataElementFormat.code,
                "Data element not in the required format or value is invalid as defined in Table A.1",
                detail
            )

        /**
         * Tests the algorithm identifier against qTESLA, sphincs256, newHope, hssLms, xmss, xmssMt
         * and mcElieceCca2, in that order, and returns on the first match. Any other identifier
         * ends in RuntimeException, not IOException.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun createPrivateKey(keyInfo: PrivateKeyInfo): KeyParameters {
            val algorithm = keyInfo.privateKeyAlgorithm.algorithm
            val qTeslaArc = PqcObjectIdentifiers.qTesla
            val arcId = qTeslaArc.id
            val algorithmId = algorithm.id
            val privateKeyAlgorithm = keyInfo.privateKeyAlgorithm
            // The algorithm OID lies below the qTESLA arc
            if (algorithmId.length > arcId.length && algorithmId[arcId.length] == '.' && algorithmId.startsWith(arcId)) {
                val octetString = OctetString.getInstance(keyInfo.parsePrivateKey())
                // The category is looked up by algorithm identifier. If the map has no entry, the
                // cast to Int fails before any size check.
                val securityCategory = KeyUtils.qTeslaCategories[privateKeyAlgorithm.algorithm] as Int
                val keyData = octetString.octets
                val privateKey = QTeslaPrivateKey()
                // Only categories 5 and 6 are accepted, each with one exact byte length. Any other
                // category throws before the length is compared.
                val expectedSize = when (securityCategory) {
                    5 -> 5224
                    6 -> 12392
                    else -> throw IllegalArgumentException("unknown security category: $securityCategory")
                }
                if (keyData.size != expectedSize) {
                    throw IllegalArgumentException("invalid key size for security category")
                }
                privateKey.securityCategory = securityCategory
                privateKey.secret = ByteArrays.clone(keyData)
                return privateKey
            }
            if (algorithm.isEqualTo(PqcObjectIdentifiers.sphincs256)) {
                val keyData = OctetString.getInstance(keyInfo.parsePrivateKey()).octets
                // The digest name comes from the SphincsKeyParams in the algorithm parameters, not
                // from the key bytes.
                val digestName = KeyUtils.getSphincsDigest(SphincsKeyParams.getInstance(privateKeyAlgorithm.parameters))
                return SphincsPrivateKey(digestName, keyData)
            }
            val isNewHope = algorithm.isEqualTo(PqcObjectIdentifiers.newHope)
            if (isNewHope) {
                val keyData = OctetString.getInstance(keyInfo.parsePrivateKey()).octets
                // Coefficients are little-endian 16-bit pairs: bytes 0x34, 0x12 give 0x1234, and
                // 0xFF, 0xFF give -1 after toShort. With an odd byte count, the last byte is
                // dropped by the division.
                val count = keyData.size / 2
                val coefficients = ShortArray(count)
                for (i in 0 until count) {
                    val offset = i * 2
                    val low = keyData[offset].toInt() and 0xff
                    coefficients[i] = (((keyData[offset + 1].toInt() and 0xff) shl 8) or low).toShort()
                }
                return NewHopePrivateKey(coefficients)
            }
            if (algorithm.isEqualTo(HashSignatureIdentifiers.hssLms)) {
                val keyData = OctetString.getInstance(keyInfo.parsePrivateKey()).octets
                val publicKeyData = keyInfo.publicKeyData
                // Reads the first four key bytes as a big-endian int. The value 1 selects the HSS
                // form, and any other value falls through to LMS.
                if (Pack.bigEndianToInt(keyData, 0) == 1) {
                    // When the PrivateKeyInfo also carries public key data, it is decoded and
                    // attached to the private key. Otherwise the key is returned without one.
                    if (publicKeyData != null) {
                        val publicKeyBytes = publicKeyData.octets
                        val privateBytes = ByteArrays.copyOf(keyData, keyData.size)
                        val publicBytes = ByteArrays.copyOf(publicKeyBytes, publicKeyBytes.size)
                        val privateKey = HssPrivateKey.getInstance(privateBytes)
                        privateKey.publicKey = HssPublicKey.getInstance(publicBytes)
                        return privateKey
                    }
                    return HssPrivateKey.getInstance(ByteArrays.copyOf(keyData, keyData.size))
                }
                if (publicKeyData != null) {
                    val publicKeyBytes = publicKeyData.octets
                    val privateKey = LmsPrivateKey.getInstance(ByteArrays.copyOf(keyData, keyData.size))
                    privateKey.publicKey = LmsPublicKey.getInstance(publicKeyBytes)
                    return privateKey
                }
                return LmsPrivateKey.getInstance(ByteArrays.copyOf(keyData, keyData.size))
            }
            // Both holders are declared outside the branches and start as null. Each is filled
            // only in its own scheme's branch.
            val isXmss = algorithm.isEqualTo(PqcObjectIdentifiers.xmss)
            var xmssKey: XmssPrivateKey? = null
            var xmssMtKey: XmssMtPrivateKey? = null
            if (isXmss) {
                val keyParams = XmssKeyParams.getInstance(privateKeyAlgorithm.parameters)
                val treeDigest = keyParams.treeDigest.algorithm
                val encoded = keyInfo.parsePrivateKey()
                if (encoded != null) {
                    xmssKey = XmssPrivateKey(Asn1Sequence.getInstance(encoded))
                }
                try {
                    // The tree parameters come from the height and digest in the algorithm
                    // parameters. Index, seeds, PRF key and root then come from the decoded key.
                    val builder = XmssPrivateKeyBuilder(XmssParameters(keyParams.height, KeyUtils.getDigest(treeDigest)))
                    val index = xmssKey!!.index
                    val bdsState = xmssKey.bdsState
                    builder.index = index
                    builder.secretKeySeed = XmssUtil.cloneArray(ByteArrays.clone(xmssKey.secretKeySeed))
                    builder.secretKeyPrf = XmssUtil.cloneArray(ByteArrays.clone(xmssKey.secretKeyPrf))
                    builder.publicSeed = XmssUtil.cloneArray(ByteArrays.clone(xmssKey.publicSeed))
                    builder.root = XmssUtil.cloneArray(ByteArrays.clone(xmssKey.root))
                    // Only keys whose version is not 0 carry a maxIndex, so version-0 keys keep
                    // the builder's own value.
                    if (xmssKey.version != 0) {
                        builder.maxIndex = xmssKey.maxIndex
                    }
                    // The serialized BDS state is rebuilt only when present, and it is re-created
                    // with the tree digest from the algorithm parameters.
                    if (ByteArrays.clone(bdsState) != null) {
                        val state = XmssUtil.deserialize(ByteArrays.clone(bdsState), BdsState::class.java) as BdsState
                        builder.bdsState = BdsState(state, treeDigest)
                    }
                    return XmssPrivateKeyParameters(builder)
                } catch (e: ClassNotFoundException) {
                    throw IOException("ClassNotFoundException processing BDS state: " + e.message)
                }
            }
            if (algorithm.isEqualTo(SchemeObjectIdentifiers.xmssMt)) {
                val keyParams = XmssMtKeyParams.getInstance(privateKeyAlgorithm.parameters)
                val treeDigest = keyParams.treeDigest.algorithm
                try {
                    val encoded = keyInfo.parsePrivateKey()
                    if (encoded != null) {
                        xmssMtKey = XmssMtPrivateKey(Asn1Sequence.getInstance(encoded))
                    }
                    // Height is used both for the tree parameters and for the maxIndex fallback
                    // further down.
                    val height = keyParams.height
                    val builder = XmssMtPrivateKeyBuilder(
                        XmssMtParameters(height, keyParams.layers, KeyUtils.getDigest(treeDigest))
                    )
                    val index = xmssMtKey!!.index
                    val bdsState = xmssMtKey.bdsState
                    builder.index = index
                    builder.secretKeySeed = XmssUtil.cloneArray(ByteArrays.clone(xmssMtKey.secretKeySeed))
                    builder.secretKeyPrf = XmssUtil.cloneArray(ByteArrays.clone(xmssMtKey.secretKeyPrf))
                    builder.publicSeed = XmssUtil.cloneArray(ByteArrays.clone(xmssMtKey.publicSeed))
                    builder.root = XmssUtil.cloneArray(ByteArrays.clone(xmssMtKey.root))
                    if (xmssMtKey.version != 0) {
                        builder.maxIndex = xmssMtKey.maxIndex
                    }
                    if (ByteArrays.clone(bdsState) != null) {
                        val state = (XmssUtil.deserialize(ByteArrays.clone(bdsState), BdsStateMap::class.java) as BdsStateMap)
                            .withWotsDigest(treeDigest)
                        // A stored maxIndex of 0 is replaced by (1 shl height) - 1, so height 20
                        // gives 1048575. Shifting a Long keeps heights of 31 and above from
                        // overflowing an Int.
                        builder.bdsState = if (state.maxIndex == 0L) {
                            BdsStateMap(state, (1L shl height) - 1L)
                        } else {
                            state
                        }
                    }
                    return XmssMtPrivateKeyParameters(builder)
                } catch (e: ClassNotFoundException) {
                    throw IOException("ClassNotFoundException processing BDS state: " + e.message)
                }
            }
            // Reaching this point means no earlier scheme matched, so only McEliece CCA2 is still
            // accepted.
            if (!algorithm.isEqualTo(SchemeObjectIdentifiers.mcElieceCca2)) {
                throw RuntimeException("algorithm identifier in private key not recognised")
            }
            val mcElieceKey = McEliecePrivateKey.getInstance(keyInfo.parsePrivateKey())
            val n = mcElieceKey.n
            // The field and the Goppa polynomial's field are built from the same encoding, but as
            // separate GF2mField instances.
            val field = GF2mField(mcElieceKey.fieldEncoding)
            val goppaPoly = PolynomialGF2mSmallM(GF2mField(mcElieceKey.fieldEncoding), mcElieceKey.goppaPolyEncoding)
            val permutation = Permutation(mcElieceKey.permutationEncoding)
            val digestName = KeyUtils.getDigestName(mcElieceKey.digest.algorithm)
            val k = mcElieceKey.k
            // Arguments follow the constructor's order: n, k, field, polynomial, permutation and
            // digest name.
            return McElieceCca2PrivateKeyParameters(n, k, field, goppaPoly, permutation, digestName)
        }

        /**
         * Built the same way as invalidDataElementFormat, but with the RequiredDataElementMissing
         * code and its own fixed text.
         */
        @JvmStatic
        fun requiredDataElementMissing(detail: String): ProtocolError =
            ProtocolError(
                ProtocolErrorCode.RequiredDataElementMissing.code,
                "A message element required as defined in Table A.1 is missing from the message.",
                detail
            )

        /**
         * Slashes separate package segments, and the search for the last slash stops at the first
         * backtick, so slashes inside backticks stay in the class name. "a/b/C.D" gives package
         * a.b and class C.D, while "a/`x/y`" gives package a and class x/y.
         */
        @JvmStatic
        fun classIdFromString(string: String, isLocal: Boolean): ClassId {
            val backtickIndex = string.indexOf('`')
            val lastSlash = string.lastIndexOf("/", if (backtickIndex == -1) string.length else backtickIndex)
            var packageName = ""
            val className: String
            // With no slash, the package is empty and the whole string, minus backticks, becomes
            // the class name.
            if (lastSlash == -1) {
                className = string.replace("`", "")
            } else {
                packageName = string.substring(0, lastSlash).replace('/', '.')
                className = string.substring(lastSlash + 1).replace("`", "")
            }
            return ClassId(FqName(packageName), FqName(className), isLocal)
        }

        /**
         * Checks hasExtension first, so an absent extension yields null instead of whatever
         * getExtension would return.
         */
        @JvmStatic
        fun ExtendableMessage.getExtensionOrNull(extension: GeneratedExtension): Any? =
            if (hasExtension(extension)) getExtension(extension) else null

        /**
         * Returns null when the index is at or past the stored element count, and an extension
         * with no stored value counts as size 0. A non-repeated extension throws
         * IllegalArgumentException.
         */
        @JvmStatic
        fun ExtendableMessage.getRepeatedExtensionOrNull(extension: GeneratedExtension, index: Int): Any? {
            verifyExtensionContainingType(extension)
            val fieldSet = extensions
            val descriptor = extension.descriptor
            if (!descriptor.isRepeated) {
                throw IllegalArgumentException("getRepeatedField() can only be called on repeated fields.")
            }
            val fields = fieldSet.fields
            val stored = fields[descriptor]
            return if (index < (if (stored == null) 0 else (stored as List<*>).size)) {
                verifyExtensionContainingType(extension)
                if (!descriptor.isRepeated) {
                    throw IllegalArgumentException("getRepeatedField() can only be called on repeated fields.")
                }
                val values = fields[descriptor] ?: throw IndexOutOfBoundsException()
                // The stored element is converted back through fromFieldSetType before being
                // returned.
                extension.fromFieldSetType((values as List<*>)[index])
            } else {
                null
            }
        }

        /**
         * typeMask is a bitmask of WindowInsetsCompat.Type values, and the call returns the
         * combined insets for those types.
         */
        @JvmStatic
        fun getInsets(windowInsets: WindowInsetsCompat, typeMask: Int): Insets =
            windowInsets.getInsets(typeMask)

        /**
         * Splits the name at its last segment, so "a.b.C" gives package a.b and class C.
         */
        @JvmStatic
        fun topLevelClassId(topLevelFqName: FqName): ClassId =
            ClassId(topLevelFqName.parent(), topLevelFqName.shortName())

        // Settings updates are ignored by default
        @JvmStatic
        fun update(settings: Settings, type: UpdateType) {
        }

        /**
         * locked is set only after changeOptions returns, so every change the lambda makes is
         * applied before the OptionsRenderer receives the options.
         */
        @JvmStatic
        fun withOptions(changeOptions: (RenderOptions) -> Unit): OptionsRenderer {
            val options = RenderOptions()
            changeOptions(options)
            options.locked = true
            return OptionsRenderer(options)
        }
    }

    /**
     * The only abstract member: each subclass supplies its own behaviour here.
     */
    abstract fun execute()
}
