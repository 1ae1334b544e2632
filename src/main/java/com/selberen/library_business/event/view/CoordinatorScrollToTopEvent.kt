package com.selberen.library_business.event.view

//滑到顶部
class CoordinatorScrollToTopEvent
