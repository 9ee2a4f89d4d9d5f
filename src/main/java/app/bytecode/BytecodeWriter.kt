/*
 * Records a sequence of operations into one private OperationStack. Operations with no parameters
 * go through push. Every other emit method opens its operation with begin, fills object slots
 * through OperationStack.Writer and int slots directly in intArgs, then closes it with end using
 * the same operation. Int slots are found from the operation at ops[opCount - 1], so they are
 * written only between that begin and end. emitList, emitArray, emitConditional and emitIfPending
 * may emit nothing, while reset, setup, isFinished and isPending just forward to the stack.
 */
package app.bytecode

import app.collections.Mapping
import app.runtime.Anchor
import app.runtime.ContentRef
import app.runtime.ContentState
import app.runtime.Editor
import app.runtime.Listener
import app.runtime.NodeCallback
import app.runtime.Observer
import app.runtime.Owner
import app.runtime.ParentContext
import app.runtime.Table
import app.runtime.Target
import app.runtime.Tracker

class BytecodeWriter : BytecodeBase() {

    /**
     * Receives every operation this writer emits; the reference is fixed and the stack is only
     * cleared through reset.
     */
    private val builder = OperationStack()

    /**
     * Parameterless operations such as End use push, with no begin/end pair and no slots to fill.
     */
    fun emitEnd() {
        builder.push(Operation.End)
    }

    /**
     * The block is stored in object slot 0 and is not invoked here.
     */
    fun emitBlock(block: () -> Unit) {
        builder.begin(Operation.Block)
        OperationStack.Writer.setObject(OperationStack.Writer.of(builder), Operation.ObjectParameter.create(0), block)
        builder.end(Operation.Block)
    }

    fun emitSkip() {
        builder.push(Operation.Skip)
    }

    /**
     * The listener goes into object slot 0; nothing is called on it here.
     */
    fun emitCallback(arg: Listener) {
        builder.begin(Operation.Callback)
        OperationStack.Writer.setObject(OperationStack.Writer.of(builder), Operation.ObjectParameter.create(0), arg)
        builder.end(Operation.Callback)
    }

    /**
     * Stores arg in the first int slot of IntValue, at the running int count minus the top
     * operation's int count, for example 7 minus 2 gives slot 5.
     */
    fun emitInt(arg: Int) {
        builder.begin(Operation.IntValue)
        val stack = OperationStack.Writer.of(builder)
        // the int arguments of the operation on top of the stack start here
        stack.intArgs[stack.intArgCount - stack.ops[stack.opCount - 1].intCount] = arg
        builder.end(Operation.IntValue)
    }

    /**
     * Puts value in object slot 0, anchor in slot 1 and index in the first int slot, all while
     * TypedInt is the open operation.
     */
    fun emitTypedInt(value: Any?, anchor: Anchor, index: Int) {
        builder.begin(Operation.TypedInt)
        val stack = OperationStack.Writer.of(builder)
        OperationStack.Writer.setTwoObjects(
            stack, Operation.ObjectParameter.create(0), value, Operation.ObjectParameter.create(1), anchor
        )
        stack.intArgs[stack.intArgCount - stack.ops[stack.opCount - 1].intCount] = index
        builder.end(Operation.TypedInt)
    }

    fun emitObject(arg: Any?) {
        builder.begin(Operation.ObjectValue)
        OperationStack.Writer.setObject(OperationStack.Writer.of(builder), Operation.ObjectParameter.create(0), arg)
        builder.end(Operation.ObjectValue)
    }

    /**
     * The function is stored in object slot 1 beside arg in slot 0 and is not called here.
     */
    fun emitWithFunction(arg: Any?, function: (Any?, Any?) -> Unit) {
        builder.begin(Operation.WithFunction)
        OperationStack.Writer.setTwoObjects(
            OperationStack.Writer.of(builder),
            Operation.ObjectParameter.create(0), arg,
            Operation.ObjectParameter.create(1), function
        )
        builder.end(Operation.WithFunction)
    }

    /**
     * arg goes to object slot 0 and i to the first int slot of ObjectInt.
     */
    fun emitObjectInt(arg: Any?, i: Int) {
        builder.begin(Operation.ObjectInt)
        val stack = OperationStack.Writer.of(builder)
        OperationStack.Writer.setObject(stack, Operation.ObjectParameter.create(0), arg)
        stack.intArgs[stack.intArgCount - stack.ops[stack.opCount - 1].intCount] = i
        builder.end(Operation.ObjectInt)
    }

    /**
     * The jump argument is written as given; this method does not check it against any range.
     */
    fun emitJump(arg: Int) {
        builder.begin(Operation.Jump)
        val stack = OperationStack.Writer.of(builder)
        stack.intArgs[stack.intArgCount - stack.ops[stack.opCount - 1].intCount] = arg
        builder.end(Operation.Jump)
    }

    fun emitConditional(function: Any?) {
        // Only a NodeCallback leads to a Conditional push, and the callback itself is not stored;
        // any other value, including null, emits nothing.
        if (function is NodeCallback) {
            builder.push(Operation.Conditional)
        }
    }

    fun reset() {
        builder.reset()
    }

    /**
     * Hands the target, editor, tracker and pending state to the stack; this writer keeps no
     * reference to them itself.
     */
    fun setup(target: Target, editor: Editor, tracker: Tracker, state: PendingState) {
        builder.setup(target, editor, tracker, state)
    }

    /**
     * isFinished and isPending report the stack's state; emitIfPending calls isPending on the
     * writer it is given.
     */
    fun isFinished() = builder.isFinished()

    fun isPending() = builder.isPending()

    fun emitIntOp(arg: Int) {
        builder.begin(Operation.IntOp)
        val stack = OperationStack.Writer.of(builder)
        stack.intArgs[stack.intArgCount - stack.ops[stack.opCount - 1].intCount] = arg
        builder.end(Operation.IntOp)
    }
    fun emitPair(key: Anchor, value: Any?) {
        builder.begin(Operation.PairValue)
        OperationStack.Writer.setTwoObjects(
            OperationStack.Writer.of(builder),
            Operation.ObjectParameter.create(0), key,
            Operation.ObjectParameter.create(1), value
        )
        builder.end(Operation.PairValue)
    }

    /**
     * An empty list emits nothing at all; otherwise key lands in object slot 0 and the list in
     * slot 1, the reverse of the parameter order.
     */
    fun emitList(value: List<Any?>, key: Mapping) {
        if (value.isNotEmpty()) {
            builder.begin(Operation.ListValue)
            OperationStack.Writer.setTwoObjects(
                OperationStack.Writer.of(builder),
                Operation.ObjectParameter.create(1), value,
                Operation.ObjectParameter.create(0), key
            )
            builder.end(Operation.ListValue)
        }
    }

    fun emitQuad(key: ContentRef, value1: ParentContext, value2: ContentState, value3: ContentState) {
        builder.begin(Operation.Quad)
        // Slots follow the parameter order, key 0, value1 1, value2 2 and value3 3, even though
        // the pairs are passed with slot 3 before slot 2.
        OperationStack.Writer.setFourObjects(
            OperationStack.Writer.of(builder),
            Operation.ObjectParameter.create(0), key,
            Operation.ObjectParameter.create(1), value1,
            Operation.ObjectParameter.create(3), value3,
            Operation.ObjectParameter.create(2), value2
        )
        builder.end(Operation.Quad)
    }

    fun emitStop() {
        builder.push(Operation.Stop)
    }

    fun emitLambda(key: Mapping, value: Anchor) {
        builder.begin(Operation.Lambda)
        OperationStack.Writer.setTwoObjects(
            OperationStack.Writer.of(builder),
            Operation.ObjectParameter.create(0), key,
            Operation.ObjectParameter.create(1), value
        )
        builder.end(Operation.Lambda)
    }

    fun emitArray(arg: Array<Any?>) {
        // An empty array emits nothing; a non-empty one is stored whole in object slot 0.
        if (arg.isNotEmpty()) {
            builder.begin(Operation.ArrayValue)
            OperationStack.Writer.setObject(OperationStack.Writer.of(builder), Operation.ObjectParameter.create(0), arg)
            builder.end(Operation.ArrayValue)
        }
    }

    fun emitFunction1(argument1: (Any?) -> Unit, argument2: Owner) {
        builder.begin(Operation.FunctionValue)
        OperationStack.Writer.setTwoObjects(
            OperationStack.Writer.of(builder),
            Operation.ObjectParameter.create(0), argument1,
            Operation.ObjectParameter.create(1), argument2
        )
        builder.end(Operation.FunctionValue)
    }

    fun emitReturn() {
        builder.push(Operation.Return)
    }

    fun emitThrow() {
        builder.push(Operation.Throw)
    }

    fun emitTry(opArg: Listener) {
        builder.begin(Operation.Try)
        OperationStack.Writer.setObject(OperationStack.Writer.of(builder), Operation.ObjectParameter.create(0), opArg)
        builder.end(Operation.Try)
    }

    fun emitCheck(opArg: Anchor) {
        builder.begin(Operation.Check)
        OperationStack.Writer.setObject(OperationStack.Writer.of(builder), Operation.ObjectParameter.create(0), opArg)
        builder.end(Operation.Check)
    }

    fun emitNop() {
        builder.push(Operation.Nop)
    }

    fun emitIfPending(writer: BytecodeWriter, lambda: Mapping) {
        // Emits only if the given writer, which may be this one, reports pending at this moment;
        // that writer goes to object slot 0 and lambda to slot 1.
        if (writer.isPending()) {
            builder.begin(Operation.IfPending)
            OperationStack.Writer.setTwoObjects(
                OperationStack.Writer.of(builder),
                Operation.ObjectParameter.create(0), writer,
                Operation.ObjectParameter.create(1), lambda
            )
            builder.end(Operation.IfPending)
        }
    }

    fun emitMap(key: Anchor, value: Table) {
        builder.begin(Operation.MapValue)
        OperationStack.Writer.setTwoObjects(
            OperationStack.Writer.of(builder),
            Operation.ObjectParameter.create(0), key,
            Operation.ObjectParameter.create(1), value
        )
        builder.end(Operation.MapValue)
    }

    fun emitTriple(key: Anchor, value1: Table, value2: Transfer) {
        builder.begin(Operation.TripleValue)
        // key, value1 and value2 fill object slots 0, 1 and 2 in order.
        OperationStack.Writer.setThreeObjects(
            OperationStack.Writer.of(builder),
            Operation.ObjectParameter.create(0), key,
            Operation.ObjectParameter.create(1), value1,
            Operation.ObjectParameter.create(2), value2
        )
        builder.end(Operation.TripleValue)
    }

    fun emitIndex(arg: Int) {
        builder.begin(Operation.Index)
        val stack = OperationStack.Writer.of(builder)
        stack.intArgs[stack.intArgCount - stack.ops[stack.opCount - 1].intCount] = arg
        builder.end(Operation.Index)
    }

    fun emitTriInt(first: Int, second: Int, third: Int) {
        builder.begin(Operation.TriInt)
        val stack = OperationStack.Writer.of(builder)
        // base is the first int slot of TriInt; second is written there, first at base + 1 and
        // third at base + 2. With intArgCount 5 and an int count of 3, base is 2, so second, first
        // and third land in slots 2, 3 and 4.
        val base = stack.intArgCount - stack.ops[stack.opCount - 1].intCount
        val ints = stack.intArgs
        ints[base + 1] = first
        ints[base] = second
        ints[base + 2] = third
        builder.end(Operation.TriInt)
    }

    fun emitRef(opArg: Observer) {
        builder.begin(Operation.Ref)
        OperationStack.Writer.setObject(OperationStack.Writer.of(builder), Operation.ObjectParameter.create(0), opArg)
        builder.end(Operation.Ref)
    }

    fun emitStore(opArg: Listener) {
        builder.begin(Operation.Store)
        OperationStack.Writer.setObject(OperationStack.Writer.of(builder), Operation.ObjectParameter.create(0), opArg)
        builder.end(Operation.Store)
    }

    fun emitPop() {
        builder.push(Operation.Pop)
    }

    fun emitIntPair(value1: Int, value2: Int) {
        builder.begin(Operation.IntPair)
        val stack = OperationStack.Writer.of(builder)
        // value1 and value2 fill the two slots from base in parameter order; with intArgCount 4
        // and an int count of 2, base is 2, so they land in slots 2 and 3.
        val base = stack.intArgCount - stack.ops[stack.opCount - 1].intCount
        val ints = stack.intArgs
        ints[base] = value1
        ints[base + 1] = value2
        builder.end(Operation.IntPair)
    }
}
