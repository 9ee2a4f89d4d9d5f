package adapters

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2
import types.TagInput

/**
 * TagInput Input
 */

object TagInputAdapter: b_2<TagInput> {

    override fun fromJson(reader: f_2, customScalarAdapters: k_2): TagInput {
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * Both keys are always written, tag before modifier, and neither has a presence check like the
     * optional inputs.
     */
    override fun toJson(writer: g_2, customScalarAdapters: k_2, value: TagInput) {
        writer.i1("tag")
        d_2.a.toJson(writer, customScalarAdapters, value.tag)
        writer.i1("modifier")
        TagModifierAdapter.toJson(writer, customScalarAdapters, value.modifier)
    }
}
