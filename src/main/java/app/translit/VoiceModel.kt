package app.translit

import ai.onnxruntime.OrtSession

/** A loaded Piper voice: its session, phoneme → id map, output rate and the three inference scales. */
class VoiceModel(val session: OrtSession, val idMap: Map<String, Long>, val sampleRate: Int, val scales: FloatArray)
