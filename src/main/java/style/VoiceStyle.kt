package style

/** A Supertonic voice style: the text-to-latent and duration-predictor tensors with their shapes. */
class VoiceStyle {
    lateinit var ttl: FloatArray
    lateinit var ttlShape: LongArray
    lateinit var dp: FloatArray
    lateinit var dpShape: LongArray
}
