package com.zalletia.hobay.function.shoppingcart.confirmorder.entity.bean

/**
 * A row of the order confirmation; the address row binds its address itself.
 */
class EntityBean
