package app.igre.yamb.epoxyModel
