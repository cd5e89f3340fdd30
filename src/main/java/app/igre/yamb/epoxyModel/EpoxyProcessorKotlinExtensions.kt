/*
 * Kotlin DSL helpers that let an Epoxy ModelCollector, such as a controller building its models,
 * add cells in block form. Each function creates the matching generated Model_ class and runs the
 * caller's builder block on it. It then adds the configured model to the collector, so all
 * attributes and ids are set before the collector sees the model.
 */
package app.igre.yamb.epoxyModel

import com.airbnb.epoxy.ModelCollector

/**
 * Because the function is inline, the builder block is copied into the call site and no lambda
 * object is created per model. The block runs through apply on the new model before add receives
 * it.
 */
inline fun ModelCollector.avatarPartCell(modelInitializer: AvatarPartCellModelBuilder.() -> Unit) = add(AvatarPartCellModel_().apply { modelInitializer() })

inline fun ModelCollector.basicCell(modelInitializer: BasicCellModelBuilder.() -> Unit) = add(BasicCellModel_().apply { modelInitializer() })

inline fun ModelCollector.chatMsgCell(modelInitializer: ChatMsgCellModelBuilder.() -> Unit) = add(ChatMsgCellModel_().apply { modelInitializer() })

inline fun ModelCollector.colorCell(modelInitializer: ColorCellModelBuilder.() -> Unit) = add(ColorCellModel_().apply { modelInitializer() })

inline fun ModelCollector.dieCell(modelInitializer: DieCellModelBuilder.() -> Unit) = add(DieCellModel_().apply { modelInitializer() })

inline fun ModelCollector.friendCell(modelInitializer: FriendCellModelBuilder.() -> Unit) = add(FriendCellModel_().apply { modelInitializer() })

inline fun ModelCollector.friendChatCell(modelInitializer: FriendChatCellModelBuilder.() -> Unit) = add(FriendChatCellModel_().apply { modelInitializer() })

/**
 * Each helper's name is its model class name with the Model suffix dropped and the first letter
 * made lowercase. For example, HistoryCellModel becomes historyCell.
 */
inline fun ModelCollector.historyCell(modelInitializer: HistoryCellModelBuilder.() -> Unit) = add(HistoryCellModel_().apply { modelInitializer() })

inline fun ModelCollector.infoCell(modelInitializer: InfoCellModelBuilder.() -> Unit) = add(InfoCellModel_().apply { modelInitializer() })

inline fun ModelCollector.matchCell(modelInitializer: MatchCellModelBuilder.() -> Unit) = add(MatchCellModel_().apply { modelInitializer() })

inline fun ModelCollector.ovaCell(modelInitializer: OvaCellModelBuilder.() -> Unit) = add(OvaCellModel_().apply { modelInitializer() })

inline fun ModelCollector.ovaPlayerCell(modelInitializer: OvaPlayerCellModelBuilder.() -> Unit) = add(OvaPlayerCellModel_().apply { modelInitializer() })

inline fun ModelCollector.scoreCell(modelInitializer: ScoreCellModelBuilder.() -> Unit) = add(ScoreCellModel_().apply { modelInitializer() })

inline fun ModelCollector.switchCell(modelInitializer: SwitchCellModelBuilder.() -> Unit) = add(SwitchCellModel_().apply { modelInitializer() })

inline fun ModelCollector.tableFooter(modelInitializer: TableFooterModelBuilder.() -> Unit) = add(TableFooterModel_().apply { modelInitializer() })

inline fun ModelCollector.tableHeader(modelInitializer: TableHeaderModelBuilder.() -> Unit) = add(TableHeaderModel_().apply { modelInitializer() })

inline fun ModelCollector.titleCell(modelInitializer: TitleCellModelBuilder.() -> Unit) = add(TitleCellModel_().apply { modelInitializer() })

/**
 * A model that is never configured still gets added. An empty block adds a model holding only its
 * default attribute values.
 */
inline fun ModelCollector.titleCellChecked(modelInitializer: TitleCellCheckedModelBuilder.() -> Unit) = add(TitleCellCheckedModel_().apply { modelInitializer() })
